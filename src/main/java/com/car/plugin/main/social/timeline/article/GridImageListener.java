package com.car.plugin.main.social.timeline.article;

import com.car.plugin.main.social.timeline.view.GridItemListener;

class GridImageListener implements GridItemListener {
	final PicItem item;

	GridImageListener(PicItem item) {
		this.item = item;
	}

	@Override
	public void onItemClick(int position) {
		// The tapped grid position is passed straight through as the preview's start index.
		item.getPresenter().openImagePreview(item.gridImageView.getContext(), item.article, position);
	}
}
