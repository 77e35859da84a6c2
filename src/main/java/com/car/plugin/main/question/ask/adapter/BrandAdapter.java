/*
 * Binds a list of brands to RecyclerView rows inflated from item_brand, with one BrandViewHolder
 * per row. Each bind passes the shared click listener to its row. The list can be swapped with
 * setBrands and the listener set at any time, and a null list gives zero rows.
 */
package com.car.plugin.main.question.ask.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.main.R;
import com.car.plugin.main.question.ask.listener.ItemClickListener;
import com.car.plugin.main.question.bean.Brand;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Brand>     brands;
    private Context         context;
    private LayoutInflater  inflater;
    private ItemClickListener listener;

    public BrandAdapter(Context context, List<Brand> brands) {
        this.context = context;
        this.brands = brands;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns this for chaining. No notify call is made here, so shown rows change only once the
     * caller notifies the adapter.
     */
    public BrandAdapter setBrands(List<Brand> brands) {
        this.brands = brands;
        return this;
    }

    public BrandViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to its parent itself.
        View view = inflater.inflate(R.layout.item_brand, parent, false);
        return new BrandViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only BrandViewHolder rows are bound, and they get whatever listener setListener last
        // stored, which may be null.
        if (holder instanceof BrandViewHolder) {
            ((BrandViewHolder) holder).bind(brands.get(position), position, listener);
        }
    }

    @Override
    public int getItemCount() {
        return brands != null ? brands.size() : 0;
    }

    /**
     * Affects only rows bound after this call, because each bind captures the listener in a new
     * click handler.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
