// Stand-in for the store server's logic behind the 15 EasyPlayService RPC methods, computed from stubs/catalogue.xml (read anew for each call).
package stubs;

import com.renrivio.easyplay.model.AppType;
import com.renrivio.easyplay.model.Application;
import com.renrivio.easyplay.model.Advertisement;
import com.renrivio.easyplay.model.DownloadRecord;
import com.renrivio.easyplay.model.Picture;
import com.renrivio.easyplay.model.Recommend;
import com.thoughtworks.xstream.XStream;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

/** Each public method is one RPC method, called by name with the request's parameters. */
final class EasyPlayCatalogue {
	final List<AppType> types = new ArrayList<>();
	final List<Application> apps = new ArrayList<>();
	/** app id: downloads of the day, the week, in total */
	final Map<Integer, int[]> counts = new HashMap<>();
	final List<Recommend> recommends = new ArrayList<>();
	final List<Advertisement> advertisements = new ArrayList<>();
	int pictureIds;

	EasyPlayCatalogue() throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(Stubs.DIR, "catalogue.xml")).getDocumentElement();
		for (Element e : elements(root, "type")) {
			types.add(fill(new AppType(), e));
		}
		for (Element e : elements(root, "app")) {
			Application a = fill(new Application(), e, "day", "week", "total", "pics");
			int[] c = { num(e, "day"), num(e, "week"), num(e, "total") };
			counts.put(a.getId(), c);
			a.setDownloadNum(c[2]);
			a.setAppTypeName(types.stream().filter(t -> t.getId().equals(a.getAppType())).findFirst().get().getType());
			a.setPics(pictures(e, a.getId(), null));
			apps.add(a);
		}
		for (Element e : elements(root, "recommend")) {
			Recommend r = fill(new Recommend(), e, "apps");
			r.setRecApplication1(getApplication(r.getRecApp1()));
			r.setRecApplication2(getApplication(r.getRecApp2()));
			r.setRecApplication3(getApplication(r.getRecApp3()));
			String[] ids = e.getAttribute("apps").trim().split("\\s+");
			for (int i = 0; i < ids.length; i++) {
				set(r, "app" + (i + 1), Integer.valueOf(ids[i]));
				set(r, "Application" + (i + 1), getApplication(Integer.parseInt(ids[i])));
			}
			recommends.add(r);
		}
		for (Element e : elements(root, "advertisement")) {
			Advertisement ad = fill(new Advertisement(), e, "pics");
			ad.setApplication(getApplication(ad.getAppId()));
			List<Picture> pics = pictures(e, null, ad.getId());
			ad.setAdverPics(pics);
			ad.setAdverPic(pics.get(0).getId());
			advertisements.add(ad);
		}
	}

	public Integer addDownloadRecord(DownloadRecord record) {
		List<String> records = Stubs.downloadRecords();
		synchronized (records) {
			record.setId(records.size() + 1);
			records.add(new XStream().toXML(record));
			return record.getId();
		}
	}

	/** The advertisements at one position (all for a position that is not a number). */
	public List<Advertisement> getAdvers(String position) {
		return new ArrayList<>(adverts().stream()
				.filter(a -> position == null || !position.matches("\\d+") || a.getPosition() == Integer.parseInt(position))
				.collect(Collectors.toList()));
	}

	public List<Advertisement> getAdvertisementsApps(int pageIndex, int size) {
		return page(adverts(), pageIndex, size);
	}

	/** The apps with an advisePosition, in its order, of one type (of all types for an unknown type). */
	public List<Application> getAdviseApps(String appType, int pageIndex, int size) {
		List<Application> list = ofType(appType);
		if (list == null) {
			list = apps;
		}
		return page(list.stream().filter(a -> a.getAdvisePosition() != null)
				.sorted(Comparator.comparing(Application::getAdvisePosition)).collect(Collectors.toList()), pageIndex, size);
	}

	/** The advertised apps, in the advertisements' order. */
	public List<Application> getAppAdvertisements(int pageIndex, int size) {
		return page(adverts().stream().map(Advertisement::getApplication).collect(Collectors.toList()), pageIndex, size);
	}

	public List<AppType> getAppTypeList() {
		return new ArrayList<>(types);
	}

	public Application getApplication(int appId) {
		return apps.stream().filter(a -> a.getId() == appId).findFirst().orElse(null);
	}

	public List<Application> getDayTopNList(String appType, int pageIndex, int size) {
		return top(appType, 0, pageIndex, size);
	}

	public List<Application> getWeekTopNList(String appType, int pageIndex, int size) {
		return top(appType, 1, pageIndex, size);
	}

	public List<Application> getTotalTopNList(String appType, int pageIndex, int size) {
		return top(appType, 2, pageIndex, size);
	}

	public List<Application> getLatestTopNList(String appType, int pageIndex, int size) {
		List<Application> list = ofType(appType);
		return page(list == null ? new ArrayList<>() : list.stream()
				.sorted(Comparator.comparing(Application::getUpdate).reversed()).collect(Collectors.toList()), pageIndex, size);
	}

	public List<Picture> getPicsByAppId(int appId) {
		Application a = getApplication(appId);
		return a == null ? new ArrayList<>() : new ArrayList<Picture>(a.getPics());
	}

	public Recommend getRecommend(Integer recommendTypeId) {
		return recommends.stream().filter(r -> r.getId().equals(recommendTypeId)).findFirst().orElse(null);
	}

	/** The recommend columns, as AppTypes (the client casts to that). */
	public List<AppType> getRecommendTypeList() {
		List<AppType> list = new ArrayList<>();
		for (Recommend r : recommends) {
			AppType t = new AppType();
			t.setId(r.getId());
			t.setType(r.getRecName());
			t.setIcon(r.getIcon());
			t.setBigIcon(r.getBigIcon());
			t.setSetupDefault(r.getSetupDefault());
			t.setSubscribeEnable(r.getSubscribeEnable());
			list.add(t);
		}
		return list;
	}

	public Boolean isAppInclude(String packageName) {
		return apps.stream().anyMatch(a -> a.getPackageName().equals(packageName));
	}

	/** Apps of one type, most downloaded first by counts[column]; downloadNum is that count. */
	List<Application> top(String appType, int column, int pageIndex, int size) {
		List<Application> list = ofType(appType);
		if (list == null) {
			return new ArrayList<>();
		}
		list.forEach(a -> a.setDownloadNum(counts.get(a.getId())[column]));
		list.sort(Comparator.comparing((Application a) -> counts.get(a.getId())[column]).reversed());
		return page(list, pageIndex, size);
	}

	/** Apps of the type named (or numbered) appType; all for none given, null for an unknown type. */
	List<Application> ofType(String appType) {
		if (appType == null || appType.isBlank()) {
			return new ArrayList<>(apps);
		}
		Predicate<AppType> named = t -> t.getType().equalsIgnoreCase(appType.trim()) || t.getId().toString().equals(appType.trim());
		AppType type = types.stream().filter(named).findFirst().orElse(null);
		return type == null ? null : apps.stream().filter(a -> a.getAppType().equals(type.getId())).collect(Collectors.toCollection(ArrayList::new));
	}

	List<Advertisement> adverts() {
		List<Advertisement> list = new ArrayList<>(advertisements);
		list.sort(Comparator.comparing(Advertisement::getPosition).thenComparing(Advertisement::getId));
		return list;
	}

	/** Page pageIndex (from 0) of size items; size 0 means all. */
	static <T> List<T> page(List<T> all, int pageIndex, int size) {
		if (size == 0) {
			return new ArrayList<>(all);
		}
		int from = Math.min(all.size(), pageIndex * size);
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}

	List<Picture> pictures(Element e, Integer appId, Integer adverId) {
		List<Picture> list = new ArrayList<>();
		for (String name : e.getAttribute("pics").trim().split("\\s+")) {
			Picture p = new Picture();
			p.setId(++pictureIds);
			p.setAppId(appId);
			p.setAdverId(adverId);
			p.setName(name);
			list.add(p);
		}
		return list;
	}

	/** Sets each attribute of e, except those skipped, on the field of that name. */
	static <T> T fill(T bean, Element e, String... skip) throws Exception {
		NamedNodeMap attributes = e.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node a = attributes.item(i);
			if (!Arrays.asList(skip).contains(a.getNodeName())) {
				set(bean, a.getNodeName(), a.getNodeValue());
			}
		}
		return bean;
	}

	static void set(Object bean, String name, Object value) throws Exception {
		Field f = bean.getClass().getDeclaredField(name);
		f.setAccessible(true);
		if (value instanceof String && f.getType() == Integer.class) {
			value = Integer.valueOf((String) value);
		} else if (value instanceof String && f.getType() == Date.class) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			value = format.parse((String) value);
		}
		f.set(bean, value);
	}

	static int num(Element e, String name) {
		return Integer.parseInt(e.getAttribute(name));
	}

	static List<Element> elements(Element root, String name) {
		List<Element> list = new ArrayList<>();
		NodeList nodes = root.getElementsByTagName(name);
		for (int i = 0; i < nodes.getLength(); i++) {
			list.add((Element) nodes.item(i));
		}
		return list;
	}
}
