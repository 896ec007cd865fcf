// Stand-in for the DLNA casting module com.linktv over Cling (not served; a device, so no device is found here): the list of found devices by name.
package com.linktv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.linktv.entity.ClingDevice;

public class DevicesAdapter extends ArrayAdapter<ClingDevice> {
    public DevicesAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getDevice().m().d());
        return view;
    }
}
