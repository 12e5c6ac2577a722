package app.core.common.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import quarenex.lmwall.paper.CalmMod.Mcalm;
import quarenex.lmwall.paper.R;

/**
 * The team list: each user who registered with this user's referral code, with their number.
 */
public class TeamAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<Mcalm> items;

    public TeamAdapter(Activity activity, ArrayList<Mcalm> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.item_history, parent, false);
        }
        Mcalm item = items.get(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(item.getTeamName());
        ((TextView) view.findViewById(R.id.item_detail)).setText(item.teamPhone);
        return view;
    }
}
