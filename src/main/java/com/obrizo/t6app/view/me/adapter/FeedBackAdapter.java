/*
 * Shows picked images in a RecyclerView, followed by an "add" cell while fewer than maxCount
 * images are present. setImages copies the list, appends a blank ImageItem as that cell when there
 * is room, and records this in showAddButton; getImages removes it again. Each cell sends clicks
 * to OnItemClickListener with the image's index, or -1 for the add cell.
 */
package com.obrizo.t6app.view.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obrizo.t6app.R;
import com.obrizo.t6app.utils.CommonUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.SelectedPicViewHolder> {

    private OnItemClickListener itemClickListener;
    private boolean showAddButton;
    private LayoutInflater inflater;
    private Context context;
    private List<ImageItem> imageList;
    /**
     * Set in the constructor before setImages, since setImages compares the image count against
     * it.
     */
    private int maxCount;

    public FeedBackAdapter(Context context, List<ImageItem> imageList, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setImages(imageList);
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setImages(List<ImageItem> imageList) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        this.imageList = new ArrayList<>(imageList);
        // With maxCount 9 and 3 images the adapter holds 4 items, the last being the add cell;
        // with 9 images it holds exactly 9 and no add cell.
        if (getItemCount() < maxCount) {
            this.imageList.add(new ImageItem());
            showAddButton = true;
        } else {
            showAddButton = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.adapter_image_list_item, parent, false));
    }

    public List<ImageItem> getImages() {
        if (showAddButton)
            return new ArrayList<>(imageList.subList(0, imageList.size() - 1));
        return imageList;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private int position;
        private ImageView imageView, deleteView;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
        }

        public void bind(int position) {
            // Both views report the same position; the listener tells them apart by the view it
            // receives.
            imageView.setOnClickListener(this);
            deleteView.setOnClickListener(this);
            ImageItem imageItem = imageList.get(position);

            // The last item is treated as the add cell only when showAddButton is set; its click
            // position becomes -1.
            if (showAddButton && position == getItemCount() - 1) {
                imageView.setImageResource(R.mipmap.add);
                deleteView.setVisibility(View.GONE);
                this.position = -1;
            } else {
                // The context is cast to Activity, so the adapter must be built with an Activity
                // or this throws ClassCastException.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, imageItem.path, imageView, 0, 0);
                deleteView.setVisibility(View.VISIBLE);
                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks refused by CommonUtil.isClickAllowed, and any click while no listener is set,
            // are ignored.
            if (!CommonUtil.isClickAllowed()) return;
            if (itemClickListener != null)
                itemClickListener.onImageItemClick(v, position);
        }
    }

    public interface OnItemClickListener {
        void onImageItemClick(View view, int position);
    }
}
