package com.renrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.renrivio.easyplay.EasyPlayService;
import com.renrivio.easyplay.model.AppType;
import com.renrivio.easyplay.model.Application;
import com.renrivio.easyplay.model.Advertisement;
import com.renrivio.easyplay.model.DownloadRecord;
import com.renrivio.easyplay.model.Picture;
import com.renrivio.easyplay.model.Recommend;
import com.renrivio.rpc.Envelope;
import com.renrivio.transport.RpcConnection;
import com.renrivio.transport.RpcIQ;
import com.renrivio.transport.RpcIQProvider;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jivesoftware.smack.Connection;
import org.junit.BeforeClass;
import org.junit.Test;
import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

import stubs.Stubs;

/** R1: EasyPlayService over a real Smack connection to the XMPP stand-in, answers from stubs/catalogue.xml. */
public class EasyPlayServiceTest {
	@BeforeClass
	public static void startStubs() {
		Stubs.start();
	}

	/**
	 * Returns the current shared service. The dropped-connection test shows it is replaced after a
	 * disconnect.
	 */
	static EasyPlayService service() {
		return EasyPlayService.getEasyPlayService();
	}

	/** Ids (or, for pictures and types, names) of a reply's items, in order. */
	static List<Object> keys(List<?> items) {
		List<Object> keys = new ArrayList<>();
		for (Object o : items) {
			keys.add(o instanceof Application ? ((Application) o).getId()
					: o instanceof Advertisement ? (Object) ((Advertisement) o).getId()
					: o instanceof Picture ? ((Picture) o).getName() : ((AppType) o).getType());
		}
		return keys;
	}

	static List<Object> list(Object... keys) {
		return Arrays.asList(keys);
	}

	@Test
	public void eachMethodAnswersFromTheCatalogue() {
		EasyPlayService s = service();
		// "Hidden" comes from the service. The add screen leaves it out, as StoreTilesTest checks.
		assertEquals(list("Puzzle", "Action", "Hidden"), keys(s.getAppTypeList()));
		AppType column = (AppType) s.getRecommendTypeList().get(1);
		assertEquals(12, (int) column.getId());
		assertEquals("rec12_big.png", column.getBigIcon());
		Recommend r = s.getRecommend(11);
		assertEquals("Sky Racer", r.getRecApplication1().getAppName());
		assertEquals(3, (int) r.getApplication2().getId());
		assertEquals("rec11_ad1.png", r.getAdverPic1());
		Application a = s.getApplication(4);
		assertEquals("Action", a.getAppTypeName());
		assertEquals("http://play.gamestore.example/EasyPlay/apk/game4.apk", a.getDownloadUrl());
		// Update dates are UTC midnights, so this holds in any default time zone.
		assertEquals(Instant.parse("2012-06-02T00:00:00Z"), a.getUpdate().toInstant());
		assertEquals(list("game4_1.png", "game4_2.png"), keys(a.getPics()));
		assertEquals(list("game4_1.png", "game4_2.png"), keys(s.getPicsByAppId(4)));
		assertTrue(s.isAppInclude("com.example.game1"));
		assertFalse(s.isAppInclude("com.example.other"));
		// Size 0 means the whole list, whatever the page index.
		assertEquals(list(6, 4, 5), keys(s.getDayTopNList("Action", 0, 0)));
		assertEquals(list(3, 1, 2, 7), keys(s.getWeekTopNList("Puzzle", 0, 10)));
		assertEquals(list(1, 7, 2, 3), keys(s.getTotalTopNList("Puzzle", 0, 10)));
		assertEquals(list(4, 6, 5), keys(s.getLatestTopNList("Action", 0, 0)));
		// the client sends garbled text as the type: every advised app
		assertEquals(list(3, 6, 1, 5, 7), keys(s.getAdviseApps("\u02ae\ufffd\ufffd", 0, 0)));
		assertEquals(list(6, 5), keys(s.getAdviseApps("Action", 0, 0)));
		assertEquals(list(4, 7, 2), keys(s.getAppAdvertisements(0, 0)));
		List<?> ads = s.getAdvertisementsApps(0, 2);
		assertEquals(list(1, 3), keys(ads));
		assertEquals(7, (int) ((Advertisement) ads.get(1)).getApplication().getId());
		// The position is sent as a string.
		assertEquals(list(2), keys(s.getAdvers("2")));
		DownloadRecord record = new DownloadRecord();
		record.setAppId(4);
		int id = s.addDownloadRecord(record);
		// Ids count up from 1 over the shared record list, so an id equals the number of records
		// so far, and the next call gives id + 1.
		assertEquals(id, Stubs.downloadRecords().size());
		assertTrue(Stubs.downloadRecords().get(id - 1).contains("<appId>4</appId>"));
		assertEquals(id + 1, s.addDownloadRecord(record));
	}

	@Test
	public void listsArePagedAndOrdered() {
		EasyPlayService s = service();
		// Puzzle apps by day downloads: 2 (30), 7 (18), 3 (12), 1 (5); downloadNum is the day count
		assertEquals(list(2, 7), keys(s.getDayTopNList("Puzzle", 0, 2)));
		assertEquals(list(3, 1), keys(s.getDayTopNList("Puzzle", 1, 2)));
		// A page past the end is empty, not an error.
		assertEquals(list(), keys(s.getDayTopNList("Puzzle", 2, 2)));
		assertEquals(4, s.getDayTopNList("Puzzle", 0, 0).size());
		// downloadNum carries the day count (30) here, not the total.
		assertEquals(30, (int) ((Application) s.getDayTopNList("Puzzle", 0, 1).get(0)).getDownloadNum());
		assertEquals(list(6, 2, 4, 7, 3, 5, 1, 8), keys(s.getDayTopNList("", 0, 0)));
		assertEquals(list(5, 3, 1, 2, 6, 4, 7, 8), keys(s.getWeekTopNList("", 0, 0)));
		assertEquals(list(1, 4, 7, 5, 2, 3, 6, 8), keys(s.getTotalTopNList("", 0, 0)));
		assertEquals(list(7, 4, 6, 2, 3, 1, 5, 8), keys(s.getLatestTopNList("", 0, 0)));
		// An unknown type gives an empty list, not every app.
		assertEquals(list(), keys(s.getTotalTopNList("NoSuchType", 0, 0)));
	}

	@Test
	public void aDroppedConnectionIsReplacedOnTheNextGet() throws Exception {
		EasyPlayService first = service();
		assertEquals(3, first.getAppTypeList().size());
		Stubs.stopXmpp();
		Exception failure = null;
		try {
			// once the client has seen the stream end, a new connection is tried, and refused
			for (int i = 0; i < 50 && failure == null; i++) {
				try {
					service();
					Thread.sleep(100);
				} catch (Exception e) {
					failure = e;
				}
			}
		} finally {
			// Restarted even if the loop throws, so later tests still have a server.
			Stubs.startXmpp();
		}
		assertNotNull(failure);
		EasyPlayService second = service();
		assertNotSame(first, second);
		assertEquals(3, second.getAppTypeList().size());
	}

	@Test
	public void callsLeaveNoPacketCollectorBehind() throws Exception {
		EasyPlayService s = service();
		// transport is a static field, hence get(null) below.
		Field transport = EasyPlayService.class.getDeclaredField("transport");
		Field connection = RpcConnection.class.getDeclaredField("connection");
		Method collectors = Connection.class.getDeclaredMethod("getPacketCollectors");
		transport.setAccessible(true);
		connection.setAccessible(true);
		collectors.setAccessible(true);
		// The first call runs before counting, so collectors created while connecting are already
		// in "before".
		s.getAppTypeList();
		Collection<?> open = (Collection<?>) collectors.invoke(connection.get(transport.get(null)));
		int before = open.size();
		s.getAppTypeList();
		s.isAppInclude("com.example.game1");
		// A collector left behind per call would raise the count by 2.
		assertEquals(before, open.size());
	}

	@Test
	public void nullEntriesAndEmptyListsSurviveTheReplyParser() throws Exception {
		// Holds a null entry and an empty nested list, the two cases this round-trip must keep.
		List<Object> result = new ArrayList<>(Arrays.asList("a", null, new ArrayList<>(), "b"));
		XmlPullParser p = new MXParser();
		p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		p.setInput(new StringReader(new RpcIQ(new Envelope("m", (Object) result)).getChildElementXML()));
		// Moves the parser onto the child element's start tag before parseIQ reads it.
		p.next();
		assertEquals(result, ((RpcIQ) new RpcIQProvider().parseIQ(p)).getEnvelope().result);
	}
}
