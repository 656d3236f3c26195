// Stand-in for the host map application's CoT detail: one XML element (name, attributes, inner
// text, child elements), built up in code or parsed with its event, and written back as XML.
package com.atakmap.coremap.cot.event;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CotDetail {
    private final String elementName;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final List<CotDetail> children = new ArrayList<>();
    private String innerText;

    public CotDetail() {
        this("detail");
    }

    public CotDetail(String elementName) {
        this.elementName = elementName;
    }

    /** A deep copy of another detail. */
    public CotDetail(CotDetail other) {
        this(other.elementName);
        attributes.putAll(other.attributes);
        innerText = other.innerText;
        for (CotDetail child : other.children) {
            children.add(new CotDetail(child));
        }
    }

    static CotDetail fromElement(Element element) {
        CotDetail detail = new CotDetail(element.getTagName());
        for (int i = 0; i < element.getAttributes().getLength(); i++) {
            Node attr = element.getAttributes().item(i);
            detail.setAttribute(attr.getNodeName(), attr.getNodeValue());
        }
        StringBuilder text = new StringBuilder();
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element) {
                detail.addChild(fromElement((Element) node));
            } else if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(node.getNodeValue());
            }
        }
        if (detail.children.isEmpty() && text.length() > 0) {
            detail.innerText = text.toString();
        }
        return detail;
    }

    public String getElementName() {
        return elementName;
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getInnerText() {
        return innerText;
    }

    public void setInnerText(String text) {
        innerText = text;
    }

    public void addChild(CotDetail child) {
        children.add(child);
    }

    /** The child at index, or null when there is none. */
    public CotDetail getChild(int index) {
        return index >= 0 && index < children.size() ? children.get(index) : null;
    }

    /** The direct children with this element name, in order. */
    public List<CotDetail> getChildrenByName(String name) {
        List<CotDetail> found = new ArrayList<>();
        for (CotDetail child : children) {
            if (child.elementName.equals(name)) {
                found.add(child);
            }
        }
        return found;
    }

    public void buildXml(StringBuilder sb) {
        sb.append('<').append(elementName);
        for (Map.Entry<String, String> attr : attributes.entrySet()) {
            sb.append(' ').append(attr.getKey()).append("=\"").append(escape(attr.getValue())).append('"');
        }
        if (children.isEmpty() && innerText == null) {
            sb.append("/>");
            return;
        }
        sb.append('>');
        if (innerText != null) {
            sb.append(escape(innerText));
        }
        for (CotDetail child : children) {
            child.buildXml(sb);
        }
        sb.append("</").append(elementName).append('>');
    }

    static String escape(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
