/*
 * Posts a request for the display classes of a list of terminal member IDs and passes the returned
 * string list to a listener. reload stores the listener, builds the request with the fixed query
 * type and posts it through ApiUtils. The shared modelCallback parses the reply as
 * RSfindTerminalDisplayClassList and forwards only non-empty data.
 */
package com.belsalor.common.tools;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfindTerminalDisplayClassList;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindTerminalDisplayClassList;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 转入终端会员展示类别
 */
public class LoadTerminalDisplayClassListPresenter {

    private List<String> userIdList = new ArrayList<>();
    /**
     * Sent unchanged as the query type in every request built by reload.
     */
    private int queryType = 2;


    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSfindTerminalDisplayClassList.class;
        }

        @Override
        public void onNetworknotvalide() {

        }

        @Override
        public void onSuccess(RSBase t) {
            RSfindTerminalDisplayClassList rs = (RSfindTerminalDisplayClassList) t;
            // A null reply or an empty data list returns silently, so the listener is not called
            // at all.
            if(rs == null || rs.data == null ||rs.data.size() <=0){
                return;
            }

            if (listener != null){
                listener.onSuccess(rs.data);
            }
        }

        // Service errors and exceptions are swallowed, so the listener only ever hears about
        // success.
        @Override
        public void onSericeErr(RSBase t) {
        }

        @Override
        public void onSericeExp(Exception e) {
        }


        @Override
        public void before(Request request) {

        }

        @Override
        public void after() {

        }
    };

    private OnTerminalDisplayClassListListener listener;

    /**
     * Replaces the stored listener on each call, so a reply to an earlier request still pending is
     * delivered to the most recent listener.
     */
    public void reload(Context context, List<String> _userIdList, OnTerminalDisplayClassListListener _listener){
        listener = _listener;
        RQfindTerminalDisplayClassList rq = new RQfindTerminalDisplayClassList(context,_userIdList,queryType);
        ApiUtils.post(context, ApiUrls.批量获取终端会员展示类别接口.getUrl(context), rq, modelCallback);
    }

    public interface OnTerminalDisplayClassListListener{
        public void onSuccess(List<String> list);
    }
}
