/*
 * SAX handler that turns each logprint element into a Setting. startElement opens a Setting from
 * the element's first attribute, characters sets the flag named by the current child element, and
 * endElement appends the finished Setting to the list. The list is rebuilt at each startDocument,
 * so it holds one document's results.
 */
package com.car.plugin.share.log;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SettingHandel extends DefaultHandler {
	private String preTAG;
	private Setting setting;
	private List<Setting> settingLists;

	public List<Setting> getSettingLists() {
		return this.settingLists;
	}

	// 接收xml元素值
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Boolean.parseBoolean gives true only for a case-insensitive true, so surrounding
		// whitespace or any other text yields false.
		if (preTAG != null) {
			String data = new String(ch, start, length);
			boolean iswriteorprint = Boolean.parseBoolean(data);
			if ("isprint".equals(preTAG)) {
				setting.setIsprint(iswriteorprint);
			}
			if ("iswrite".equals(preTAG)) {
				setting.setIswrite(iswriteorprint);
			}
		}

	}

	// 接收文档的头部
	@Override
	public void startDocument() throws SAXException {
		settingLists = new ArrayList<Setting>();
	}

	// 元素开始
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if ("logprint".equals(localName)) {
			setting = new Setting();
			// Assumes a first attribute exists; its trimmed value becomes the type.
			setting.setType(attributes.getValue(0).trim());
		}
		// 将当前元素名赋值给变量
		preTAG = localName;
	}

	// 元素结束
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if ("logprint".equals(localName)) {
			settingLists.add(setting);
			setting = null;
		}
		// Clearing the tag keeps whitespace between elements from being read as a flag value.
		preTAG = null;
	}

}
