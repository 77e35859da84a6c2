/*
 * Sends cmcar_state_click events for article clicks, reading type, id and circle name from the
 * Article. Action 1 is deduplicated per source using a static map from source to clicked article
 * ids. HomeListReport and CircleListTwoReport clear that map for their sources 1 and 3 when they
 * send a summary.
 */
package com.car.plugin.report;

import com.car.plugin.MainPluginApp;
import com.car.plugin.device.BaseReport;
import com.car.plugin.main.social.data.bean.Article;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 圈子 点击类型上报
 */
public class StateClickReport extends BaseReport {

	public StateClickReport() {
		super("cmcar_state_click");
	}

	private StateClickReport setNetwork(int network) {
		set("network", network);
		return this;
	}

	StateClickReport setAction(int action) {
		set("action", action);
		return this;
	}

	private StateClickReport setType(int type) {
		set("type_", type);
		return this;
	}

	private StateClickReport setSource(int source) {
		set("source",
				source);
		return this;
	}

	private StateClickReport setContentId(String contentId) {
		set("content_id",
				contentId);
		return this;
	}

	private StateClickReport setName(String name) {
		set("name", name);
		return this;
	}

	/**
	 * Keyed by source, not by article type; created on first markClicked, so it stays null until
	 * an action-1 report is sent.
	 */
	private static HashMap<Integer, HashSet<String>> clickedByType;

	// action 为 1 时，同一来源下的同一文章只上报一次
	public static void reportClick(int action, int source, Article article) {
		if (action == 1 && isClicked(source, article)) {
			return;
		}

		int type = article.getType();
		String contentId = article.getArticle_id();
		String name = article.getCircle_name();

		new StateClickReport().setAction(action)
				.setNetwork(getNetworkType(MainPluginApp.getAppContext()))
				.setType(type).setSource(source).setContentId(contentId)
				.setName(name).report();

		// Other actions are neither checked nor recorded, so repeated clicks with them are always
		// sent.
		if (action == 1) {
			markClicked(source, article);
		}
	}

	private static boolean isClicked(int source, Article article) {
		// The ternary binds after the ||, so a missing map or a missing set for the source both
		// mean not clicked.
		return clickedByType == null
				|| clickedByType.get(source) == null ? false
				: clickedByType.get(source).contains(
						article.getArticle_id());
	}

	private static void markClicked(int source, Article article) {
		if (clickedByType == null) {
			clickedByType = new HashMap<Integer, HashSet<String>>();
		}
		if (clickedByType.get(source) == null) {
			clickedByType.put(source, new HashSet<String>());
		}

		clickedByType.get(source).add(article.getArticle_id());
	}

	public static void clearClicked(int source) {
		if (clickedByType != null) {
			clickedByType.remove(source);
		}
	}
}
