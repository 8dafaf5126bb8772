package com.garsanex.control;

import com.garsanex.control.util.ControlGlobalConst;

import java.io.File;
import java.nio.file.Files;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Shared fixture: points every setting at this machine (a fresh in-memory stand-in database and
 * a temporary MQ folder per test class) and builds the context the way the controllers do.
 */
public abstract class ControlTestSupport {

	private static int databases;
	protected static File mqRoot;

	/** Call from a @BeforeClass: a new empty database and MQ root for the next context. */
	protected static void freshStandIns() throws Exception {
		System.setProperty("jdbc.url", "jdbc:h2:mem:test" + (++databases) + ";MODE=Oracle;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE");
		mqRoot = Files.createTempDirectory("mq").toFile();
		System.setProperty("mq.root", mqRoot.getPath());
	}

	protected static ClassPathXmlApplicationContext context() {
		return new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
	}

	protected static JdbcTemplate jdbc(ClassPathXmlApplicationContext ctx) {
		return new JdbcTemplate((javax.sql.DataSource) ctx.getBean("dataSource"));
	}
}
