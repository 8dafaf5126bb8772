package com.garsanex.control;

import com.garsanex.control.util.ControlGlobalConst;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Shared fixture: points every setting at this machine (a fresh in-memory stand-in database and
 * a temporary MQ folder per call of freshStandIns) and builds the context the way the controllers
 * do. SMTP and FTP are real servers on 127.0.0.1, started in the test JVM.
 */
public abstract class ControlTestSupport {

	private static int databases;
	protected static File mqRoot;
	protected static ClassPathXmlApplicationContext ctx;
	protected static JdbcTemplate db;

	/** Call from a @BeforeClass: a new empty database and MQ root for the next context. */
	protected static void freshStandIns() throws Exception {
		System.setProperty("jdbc.url", "jdbc:h2:mem:test" + (++databases) + ";MODE=Oracle;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE");
		mqRoot = Files.createTempDirectory("mq").toFile();
		System.setProperty("mq.root", mqRoot.getPath());
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", "3025");
	}

	/** Call from a @BeforeClass: fresh stand-ins, then the context (ctx) and its database (db). */
	protected static void startStandIns() throws Exception {
		freshStandIns();
		ctx = context();
		db = jdbc(ctx);
	}

	@AfterClass
	public static void closeStandIns() {
		if (ctx != null) ctx.close();
		ctx = null;
	}

	protected static ClassPathXmlApplicationContext context() {
		return new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
	}

	protected static JdbcTemplate jdbc(ClassPathXmlApplicationContext ctx) {
		return new JdbcTemplate((javax.sql.DataSource) ctx.getBean("dataSource"));
	}

	/** An SMTP server on 127.0.0.1:3025, where freshStandIns points the mail settings; stop it after the test. */
	protected static GreenMail smtp() {
		GreenMail mail = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		mail.start();
		return mail;
	}

	/** An FTP server on 127.0.0.1:21 (the port the code connects to) with the settings' user. */
	protected static FakeFtpServer ftp(UnixFakeFileSystem files) {
		System.setProperty("ftp.host", "127.0.0.1");
		FakeFtpServer server = new FakeFtpServer();
		server.setServerControlPort(21);
		server.addUserAccount(new UserAccount("control", "control", "/"));
		server.setFileSystem(files);
		server.start();
		return server;
	}
}
