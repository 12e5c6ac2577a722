package wallpaper.app.core.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import quarenex.lmwall.paper.R;

/**
 * The home grid: one tile per wallpaper name, its image read from the assets.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    public Context context;
    public List<String> items;

    public WallpaperAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        try {
            InputStream in = context.getAssets().open(items.get(position) + ".png");
            holder.image.setImageDrawable(Drawable.createFromStream(in, null));
            in.close();
        } catch (IOException e) {
            holder.image.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView image;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.wall_image);
        }
    }
}
