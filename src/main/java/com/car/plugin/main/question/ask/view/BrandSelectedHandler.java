/*
 * Handles a tapped brand by flipping its enable value, letting the presenter accept it, then
 * revalidating and redrawing the picker.
 */
package com.car.plugin.main.question.ask.view;

import com.car.plugin.main.question.ask.listener.BrandClickListener;
import com.car.plugin.main.question.bean.Brand;

/**
 * 车系选择逻辑集中处理 {@link AskViewDelegate}
 */
class BrandSelectedHandler implements BrandClickListener {
    final AskViewDelegate owner;

    BrandSelectedHandler(AskViewDelegate askViewDelegate) {
        this.owner = askViewDelegate;
    }

    @Override
    public void onBrandClick(Brand dto, int position) {
        // 3 minus enable swaps 1 and 2: a brand at 2 is sent as 1, and one at 1 as 2.
        int newEnable = 3 - dto.getEnable();
        boolean selected = owner.getPresenter().selectBrand(dto, newEnable);
        if (selected) {
            owner.getPresenter().toggleBrandEnable(position);
        }
        owner.getPresenter().validateInput(owner.titlePanel.getTitleText());
        owner.brandPanel.refreshHint();
        owner.getPresenter().showBrandList();
    }
}
