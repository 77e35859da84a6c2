package com.car.plugin.main.question.data.repository;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.brand.source.BrandFileStore;
import com.car.plugin.main.question.data.remote.request.QuestionSimpleRequest;

/**
 * Bridges the remote brand fetch. It caches non-empty results under key 4 and falls back to the
 * stored list on any error code or an empty result.
 */
class BrandFallbackCallback implements DataCallback<BrandList> {
    final QuestionRepository repository;
    final DataCallback callback;
    final QuestionSimpleRequest request;

    BrandFallbackCallback(QuestionRepository repository, DataCallback callback, QuestionSimpleRequest request) {
        this.repository = repository;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onSuccess(BrandList result) {
        if (result != null && result.getBrands() != null && !result.getBrands().isEmpty()) {
            BrandFileStore.save(result, 4);
            this.callback.onSuccess(result);
        } else {
            // An empty list answers from the stored list too, so the caller is never left waiting.
            onError(0, null);
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // Passes the original callback, so the local list reaches the caller directly.
        this.repository.local.loadBrands(this.request, this.callback, true);
    }
}
