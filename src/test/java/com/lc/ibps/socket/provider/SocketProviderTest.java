/*
 * Runs the service against an in-memory H2 database through MockMvc. Before each test it reseeds
 * four file and four message rows and writes hello.txt into the upload directory. Requests name
 * the current user in the X-User-Id header. Tests then check the JSON state and data, or count
 * rows directly with JdbcTemplate.
 */
package com.lc.ibps.socket.provider;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.util.DigestUtils;

@SpringBootTest(properties = { "spring.datasource.url=jdbc:h2:mem:socket", "file.upload.dir=target/upload" })
@AutoConfigureMockMvc
class SocketProviderTest {

	// This is the MD5 hex of the bytes of hello, which is the content written to hello.txt.
	// Checking this link against the upload directory therefore finds a match, while l2 to l4 find
	// none.
	private static final String LINK = DigestUtils.md5DigestAsHex("hello".getBytes());

	@Autowired
	private MockMvc mvc;

	@Autowired
	private JdbcTemplate jdbc;

	@BeforeEach
	void rows() throws Exception {
		// Runs before every test, so the directory and file exist even in a fresh target folder.
		Files.createDirectories(Path.of("target/upload"));
		Files.writeString(Path.of("target/upload/hello.txt"), "hello");
		// Emptying both tables first keeps each test independent of rows that other tests deleted
		// or changed.
		jdbc.update("DELETE FROM SOCKET_FILE");
		jdbc.update("DELETE FROM SOCKET_MESSAGE");
		String file = "INSERT INTO SOCKET_FILE (ID_, LINK_, STORAGE_ID_, OWNER_, IS_DOWNLOAD_, CREATE_TIME_) VALUES (?, ?, ?, ?, ?, ?)";
		String message = "INSERT INTO SOCKET_MESSAGE (ID_, FROM_USER_ID_, TO_USER_ID_, CONTENT_, IS_READED_, CREATE_TIME_) VALUES (?, ?, ?, ?, ?, ?)";
		// f1..f3 属于 u1（f1 的文件在文件服务器上，f3 已下载），f4 属于 u2；m3 由 u2 发给 u1，其余由 u1 发给 u2，m3、m4 已读
		for (int i = 1; i <= 4; i++) {
			// Row i gets day i, so a higher i is newer. That is why newest-first results list f2
			// before f1 and m2 before m1.
			String day = "2026-01-0" + i;
			// FILE_NAME_ is left out of the insert, so it stays null in every row.
			jdbc.update(file, "f" + i, i == 1 ? LINK : "l" + i, "s" + i, i == 4 ? "u2" : "u1", i == 3 ? "Y" : "N", day);
			jdbc.update(message, "m" + i, i == 3 ? "u2" : "u1", i == 3 ? "u1" : "u2", "c" + i, i > 2 ? "Y" : "N", day);
		}
	}

	private ResultActions query(String path, String user, String body) throws Exception {
		// Every query endpoint takes a JSON APIRequest body. An empty body {} means no conditions
		// and the default page and limit.
		return mvc.perform(post("/socket/" + path).header("X-User-Id", user).contentType(MediaType.APPLICATION_JSON).content(body));
	}

	private ResultActions download(String user, String link) throws Exception {
		return mvc.perform(get("/socket/file/download").header("X-User-Id", user).param("link", link));
	}

	private int count(String sql) {
		// Takes everything from the FROM clause onward, so callers pass a table name with an
		// optional WHERE.
		return jdbc.queryForObject("SELECT COUNT(*) FROM " + sql, Integer.class);
	}

	@Test
	void getsFileOrNone() throws Exception {
		mvc.perform(get("/socket/file/get").param("id", "f1")).andExpect(jsonPath("$.data.ownerId").value("u1"));
		// An unknown id still answers with state 200, but with no data.
		mvc.perform(get("/socket/file/get").param("id", "zz")).andExpect(jsonPath("$.state").value(200)).andExpect(jsonPath("$.data").doesNotExist());
	}

	@Test
	void removesFiles() throws Exception {
		// Both ids travel as one comma-separated parameter, which Spring's conversion splits into
		// the String[] argument.
		mvc.perform(post("/socket/file/remove").param("ids", "f1,f2"));
		assertEquals(0, count("SOCKET_FILE WHERE ID_ IN ('f1', 'f2')"));
		assertEquals(2, count("SOCKET_FILE"));
	}

	@Test
	void queriesFilesOnePageAndTotal() throws Exception {
		// u1 owns f1 to f3. With limit 2, page 2 starts at offset 2 and holds only f3, while the
		// total still counts all 3.
		query("file/query", "u9", "{\"parameters\": {\"OWNER_\": \"u1\"}, \"page\": 2, \"limit\": 2}")
				.andExpect(jsonPath("$.data.dataResult[*].id").value(contains("f3"))).andExpect(jsonPath("$.data.pageResult.totalCount").value(3));
	}

	@Test
	void refusesColumnThatIsNotAName() throws Exception {
		// The parameter key becomes a column name. A key that is not a plain identifier is
		// therefore expected to be refused with state 6100000 before any SQL runs.
		query("file/query", "u1", "{\"parameters\": {\"1 = 1 OR OWNER_\": \"x\"}}").andExpect(jsonPath("$.state").value(6100000));
	}

	@Test
	void queriesMyFiles() throws Exception {
		// Only f4 belongs to u2.
		query("file/queryMyReceive", "u2", "{}").andExpect(jsonPath("$.data.dataResult[*].id").value(contains("f4")));
	}

	@Test
	void queriesMyUndownloadedFilesNewestFirst() throws Exception {
		// u1's files not yet downloaded are f1 and f2, since f3 is already Y. Newest first puts f2
		// ahead of f1.
		query("file/queryMyUnreadReceive", "u1", "{}").andExpect(jsonPath("$.data.dataResult[*].id").value(contains("f2", "f1")));
	}

	@Test
	void marksDownloadedKeepingTheRest() throws Exception {
		// f3 starts as Y, so once f1, f2 and f4 are marked no N row should remain. The map check
		// also shows that f1's other columns survived the update.
		mvc.perform(post("/socket/file/markDownloaded").param("fileId", "f1"));
		mvc.perform(post("/socket/file/markDownloadeds").param("ids", "f2,f4"));
		assertEquals(Map.of("IS_DOWNLOAD_", "Y", "OWNER_", "u1", "LINK_", LINK, "STORAGE_ID_", "s1"),
				jdbc.queryForMap("SELECT IS_DOWNLOAD_, OWNER_, LINK_, STORAGE_ID_ FROM SOCKET_FILE WHERE ID_ = 'f1'"));
		assertEquals(0, count("SOCKET_FILE WHERE IS_DOWNLOAD_ = 'N'"));
	}

	@Test
	void downloadsOwnFile() throws Exception {
		// u1 owns f1 and the upload directory holds a file with that hash, so the storage id s1
		// comes back.
		download("u1", LINK).andExpect(jsonPath("$.data").value("s1"));
	}

	@Test
	void refusesOthersFileAndFileNotOnServer() throws Exception {
		// u2 does not own f1, which gives 6100002. l2 belongs to u1 but matches no file on the
		// server, which gives 6100001.
		download("u2", LINK).andExpect(jsonPath("$.state").value(6100002));
		download("u1", "l2").andExpect(jsonPath("$.state").value(6100001));
	}

	@Test
	void getsMessage() throws Exception {
		mvc.perform(get("/socket/message/get").param("id", "m3")).andExpect(jsonPath("$.data.content").value("c3"));
	}

	@Test
	void removesMessages() throws Exception {
		mvc.perform(post("/socket/message/remove").param("ids", "m1,m4"));
		assertEquals(0, count("SOCKET_MESSAGE WHERE ID_ IN ('m1', 'm4')"));
		assertEquals(2, count("SOCKET_MESSAGE"));
	}

	@Test
	void queriesMessagesOnePageAndTotal() throws Exception {
		// TO_USER_ID_ u2 matches m1, m2 and m4. With limit 2, the page holds two rows while the
		// total is 3.
		query("message/query", "u9", "{\"parameters\": {\"TO_USER_ID_\": \"u2\"}, \"limit\": 2}")
				.andExpect(jsonPath("$.data.dataResult.length()").value(2)).andExpect(jsonPath("$.data.pageResult.totalCount").value(3));
	}

	@Test
	void queriesMySent() throws Exception {
		// m3 is the only message sent by u2.
		query("message/queryMySend", "u2", "{}").andExpect(jsonPath("$.data.dataResult[*].id").value(contains("m3")));
	}

	@Test
	void queriesMyReceived() throws Exception {
		// m3 is the only message received by u1.
		query("message/queryMyReceive", "u1", "{}").andExpect(jsonPath("$.data.dataResult[*].id").value(contains("m3")));
	}

	@Test
	void queriesMyUnreadNewestFirst() throws Exception {
		// u2's unread received messages are m1 and m2, since m4 is read. m2 is newer, so it comes
		// first.
		query("message/queryMyUnreadReceive", "u2", "{}").andExpect(jsonPath("$.data.dataResult[*].id").value(contains("m2", "m1")));
	}

	@Test
	void marksRead() throws Exception {
		mvc.perform(post("/socket/message/markDownloaded").param("messageId", "m1"));
		mvc.perform(post("/socket/message/markDownloadeds").param("ids", "m2"));
		// ID_ < 'm3' restricts the count to m1 and m2 by string order. The CONTENT_ condition
		// confirms the content was kept.
		assertEquals(2, count("SOCKET_MESSAGE WHERE IS_READED_ = 'Y' AND READED_TIME_ IS NOT NULL AND CONTENT_ IS NOT NULL AND ID_ < 'm3'"));
	}

	@Test
	void refusesToMarkUnknownMessage() throws Exception {
		// Marking an id that has no row must fail with 6100000 rather than report success.
		mvc.perform(post("/socket/message/markDownloaded").param("messageId", "zz")).andExpect(jsonPath("$.state").value(6100000));
	}

}
