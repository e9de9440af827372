CREATE TABLE emails
(
	email_id VARCHAR(50) NOT NULL PRIMARY KEY,
	from_address VARCHAR(255),
	to_address VARCHAR(1000),
	subject VARCHAR(255),
	msg_header VARCHAR(2000),
	msg_body VARCHAR(4000),
	msg_footer VARCHAR(2000)
);
