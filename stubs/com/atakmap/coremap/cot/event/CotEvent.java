// Stand-in for the host map application's CoT (Cursor on Target) event: uid, type, how, times,
// point and detail, parsed from and written to CoT event XML.
package com.atakmap.coremap.cot.event;

import com.atakmap.coremap.maps.coords.GeoPoint;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

public class CotEvent {
    /** CoT's value for an unknown height or error. */
    private static final double UNKNOWN = 9999999.0;

    private String uid;
    private String type;
    private String how;
    private String time;
    private String start;
    private String stale;
    private GeoPoint geoPoint = new GeoPoint(0, 0);
    private CotDetail detail = new CotDetail();

    public CotEvent() {
    }

    /** Parses CoT event XML; null when it is not an event. */
    public static CotEvent parse(String xml) {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
                    .getDocumentElement();
            if (!"event".equals(root.getTagName())) {
                return null;
            }
            CotEvent event = new CotEvent();
            event.uid = root.getAttribute("uid");
            event.type = root.getAttribute("type");
            event.how = root.getAttribute("how");
            event.time = root.getAttribute("time");
            event.start = root.getAttribute("start");
            event.stale = root.getAttribute("stale");
            NodeList nodes = root.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (!(node instanceof Element)) continue;
                Element el = (Element) node;
                if ("point".equals(el.getTagName())) {
                    double hae = el.getAttribute("hae").isEmpty() ? UNKNOWN : Double.parseDouble(el.getAttribute("hae"));
                    event.geoPoint = new GeoPoint(Double.parseDouble(el.getAttribute("lat")),
                            Double.parseDouble(el.getAttribute("lon")), hae == UNKNOWN ? Double.NaN : hae);
                } else if ("detail".equals(el.getTagName())) {
                    event.detail = CotDetail.fromElement(el);
                }
            }
            return event;
        } catch (Exception e) {
            return null;
        }
    }

    public void buildXml(StringBuilder sb) {
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<event version=\"2.0\"");
        attr(sb, "uid", uid);
        attr(sb, "type", type);
        attr(sb, "how", how);
        attr(sb, "time", time);
        attr(sb, "start", start);
        attr(sb, "stale", stale);
        sb.append('>');
        // In this stub, ce and le are always written as the unknown value 9999999.0, because its
        // GeoPoint has no circular or linear error to hold; ATAK's CoT point carries its own ce
        // and le and writes those.
        double hae = Double.isNaN(geoPoint.getAltitude()) ? UNKNOWN : geoPoint.getAltitude();
        sb.append("<point lat=\"").append(geoPoint.getLatitude())
                .append("\" lon=\"").append(geoPoint.getLongitude())
                .append("\" hae=\"").append(hae)
                .append("\" ce=\"").append(UNKNOWN)
                .append("\" le=\"").append(UNKNOWN).append("\"/>");
        detail.buildXml(sb);
        sb.append("</event>");
    }

    private static void attr(StringBuilder sb, String name, String value) {
        if (value != null) {
            sb.append(' ').append(name).append("=\"").append(CotDetail.escape(value)).append('"');
        }
    }

    /** A CoT time stamp (ISO 8601, UTC) for the given milliseconds since the epoch. */
    public static String formatTime(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHow() {
        return how;
    }

    public void setHow(String how) {
        this.how = how;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStale(String stale) {
        this.stale = stale;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public void setPoint(GeoPoint point) {
        this.geoPoint = point;
    }

    public CotDetail getDetail() {
        return detail;
    }

    public void setDetail(CotDetail detail) {
        this.detail = detail;
    }
}
