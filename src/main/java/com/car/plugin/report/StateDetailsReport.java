/*
 * Builds cmcar_state_details events for a content detail page. Beside the single-field setters,
 * reportDetailView and reportDetailStay fill every field of this instance through those setters
 * and then call report, so one call sends one complete event.
 */
package com.car.plugin.report;

import com.car.plugin.MainPluginApp;
import com.car.plugin.device.BaseReport;

public class StateDetailsReport extends BaseReport {

	public StateDetailsReport() {
		super("cmcar_state_details");
	}

	public StateDetailsReport setAction(byte action) {
		set("action", action);
		return this;
	}

	public StateDetailsReport setContentId(String contentId) {
		set("content_id",
				contentId);
		return this;
	}

	public StateDetailsReport setType(byte type) {
		set("type_", type);
		return this;
	}

	/**
	 * nums1, nums2 and lookup_nums are shorts, limiting each to 32,767.
	 */
	public StateDetailsReport setNums1(short nums1) {
		set("nums1", nums1);
		return this;
	}

	public StateDetailsReport setNums2(short nums2) {
		set("nums2", nums2);
		return this;
	}

	public StateDetailsReport setLookupNums(short lookupNums) {
		set("lookup_nums",
				lookupNums);
		return this;
	}

	public StateDetailsReport setSource(byte source) {
		set("source",
				source);
		return this;
	}

	public StateDetailsReport setQuanziName(String quanziName) {
		set("quanzi_name",
				quanziName);
		return this;
	}

	public StateDetailsReport setAllTime(int allTime) {
		set("all_time",
				allTime);
		return this;
	}

	public StateDetailsReport setNetwork() {
		set("network",
				getNetworkType(MainPluginApp.getAppContext()));
		return this;
	}

	/**
	 * 详情页上报，各计数与时长均为 0
	 */
	public void reportDetailView(byte action, String contentId, byte type,
			byte source, String quanziName) {
		setAction(action).setContentId(contentId).setType(type)
				.setSource(source).setNums1((short) 0).setNums2((short) 0)
				.setLookupNums((short) 0).setAllTime(0)
				.setQuanziName(quanziName).setNetwork().report();
	}

	/**
	 * 以 action 51 上报详情页的计数与停留时长
	 */
	public void reportDetailStay(String contentId, byte type, byte source,
			byte num1, byte num2, int allTime, String quanziName) {
		// num1 and num2 arrive as bytes and widen to short, so counts above 127 cannot be passed
		// in; lookup_nums is always 0 here.
		setAction((byte) 51).setContentId(contentId).setType(type)
				.setSource(source).setNums1((short) num1).setNums2((short) num2)
				.setLookupNums((short) 0).setAllTime(allTime)
				.setQuanziName(quanziName).setNetwork().report();
	}
}
