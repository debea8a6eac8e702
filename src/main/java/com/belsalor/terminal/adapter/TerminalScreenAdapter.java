/*
 * Builds a terminal filter screen in which each row is one group: a title plus a nested grid of
 * options fed by a SonNameAdapter over that group's SonNameVo list. Tapping an option clears
 * isCheck on every option of every group, checks the tapped one, and refreshes both the outer list
 * and the tapped grid. After a tap, exactly one option across the whole screen is checked. Each
 * group's sonNames must be non-null, since the clearing loop and the inner adapter iterate it.
 */
package com.belsalor.terminal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.SonNameVo;
import com.belsalor.common.rsbean.TermianlScreenVo;
import com.alvovo.tools.controls.MyGridViewLine;

import java.util.List;

public class TerminalScreenAdapter extends BaseAdapter {

    public Context context;
    public List<TermianlScreenVo> list;
    public int visitType;
    public int terminalType;

    public TerminalScreenAdapter(Context context, List<TermianlScreenVo> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemTerminalScreen item;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_termianl_screen_item, null);
            item = new ItemTerminalScreen(convertView);
            convertView.setTag(item);
        } else {
            item = (ItemTerminalScreen) convertView.getTag();
        }
        TermianlScreenVo termianlScreenVo = list.get(position);
        item.tv_name.setText(termianlScreenVo.name);
        // A new SonNameAdapter and click listener are installed on every bind, so a reused row
        // always shows and edits the group it now holds.
        item.setSonAdapter(termianlScreenVo.sonNames);
        return convertView;
    }

    public class ItemTerminalScreen {
        public TextView tv_name;
        public MyGridViewLine gv_categorybrands;
        public SonNameAdapter adapter;

        public ItemTerminalScreen(View view) {
            // The title view is looked up by the id tv_goods_name.
            tv_name = (TextView) view.findViewById(R.id.tv_goods_name);
            gv_categorybrands = (MyGridViewLine) view.findViewById(R.id.gv_categorybrands);
        }

        /**
         * The option list this row currently shows. The click listener reads it through
         * ItemTerminalScreen.this, so it follows rebinds.
         */
        public List<SonNameVo> sonNames;

        public void setSonAdapter(List<SonNameVo> sonNames) {
            this.sonNames = sonNames;
            adapter = new SonNameAdapter(sonNames);
            gv_categorybrands.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            gv_categorybrands.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Example: group A has options a1 and a2, and group B has b1. Tapping b1 sets
                    // a1, a2 and b1 to unchecked, then sets b1 to checked.
                    for (TermianlScreenVo vo : list) {
                        for (SonNameVo sonNameVo : vo.sonNames) {
                            sonNameVo.isCheck = false;
                        }
                    }
                    // Refreshing the outer list rebinds every visible group, which rebuilds each
                    // grid's adapter from the now-cleared flags.
                    notifyDataSetChanged();
                    // position comes from the tapped grid, so it indexes this row's own option
                    // list; the loop marks only that entry checked.
                    SonNameVo vo = ItemTerminalScreen.this.sonNames.get(position);
                    for (int i = 0; i < ItemTerminalScreen.this.sonNames.size(); i++) {
                        if (i == position) {
                            vo.isCheck = true;
                        }
                    }
                    // Redraws the tapped grid so the newly checked option shows.
                    adapter.notifyDataSetChanged();


                }
            });
        }
    }

    /**
     * Adapter over one group's options. The list is held by reference, so isCheck changes made by
     * the click handler show on its next refresh.
     */
    public class SonNameAdapter extends BaseAdapter {

        public SonNameAdapter(List<SonNameVo> sonNames) {
            this.sonNames = sonNames;
        }

        public List<SonNameVo> sonNames;

        @Override
        public int getCount() {
            return sonNames.size();
        }

        @Override
        public Object getItem(int position) {
            return sonNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemTerminalSonName item;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.layout_termianl_sonname_item, null);
                item = new ItemTerminalSonName(convertView);
                convertView.setTag(item);
            } else {
                item = (ItemTerminalSonName) convertView.getTag();
            }
            SonNameVo sonNameVo = sonNames.get(position);
            item.setShow(sonNameVo);
            return convertView;
        }


        public class ItemTerminalSonName {
            public RelativeLayout layout_sonname;
            public TextView tv_sonname;
            public ImageView img_check;

            public ItemTerminalSonName(View view) {
                layout_sonname = (RelativeLayout) view.findViewById(R.id.layout_sonname);
                tv_sonname = (TextView) view.findViewById(R.id.tv_sonname);
                img_check = (ImageView) view.findViewById(R.id.img_check);
            }

            /**
             * The layout's selected state and the check icon both follow isCheck. Each branch sets
             * the icon because option views are reused.
             */
            public void setShow(SonNameVo sonNameVo) {
                tv_sonname.setText(sonNameVo.sonName);
                layout_sonname.setSelected(sonNameVo.isCheck);
                if (sonNameVo.isCheck) {
                    img_check.setVisibility(View.VISIBLE);
                } else {
                    img_check.setVisibility(View.GONE);
                }

            }
        }
    }
}
