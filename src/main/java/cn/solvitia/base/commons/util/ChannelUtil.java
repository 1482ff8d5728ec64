/*
 * Keeps a stored list of channel server entries, refreshes it from the remote service, and picks
 * one for the device's current operator. checkRefresh reads the last-refresh time from shared
 * preferences on an IO thread and calls getChannels when none is stored or DateUtil.isOldDay
 * reports it old. getChannels parses a successful response into ChannelInfo objects, saves them
 * through ChannelDB and only after a successful save records the new refresh time. getBestChannel
 * filters the stored channels by the device operator and picks one at random.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;

import cn.solvitia.base.commons.R;
import cn.solvitia.base.commons.data.local.ChannelDB;
import cn.solvitia.base.commons.data.remote.VService;
import cn.solvitia.base.commons.domain.ChannelInfo;
import cn.solvitia.base.commons.domain.OperatorEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ChannelUtil {

    public static void checkRefresh(final Context context) {
        // just(1) only moves the preference read and the age check onto the IO scheduler; errors
        // are ignored.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        String lastRefreshDate=ApplicationSharedPreference.getInstance(context).getString(context.getString(R.string.commons_sp_key_refresh_channels_date),"");
                        // A missing or empty date counts as never refreshed, so the first run
                        // always fetches.
                        if(lastRefreshDate==null||lastRefreshDate.length()==0||DateUtil.isOldDay(lastRefreshDate)){
                            getChannels(context);
                        }
                    }
                });
    }

    /**
     * Request errors are logged, while exceptions from building the service are swallowed, leaving
     * stored channels and the refresh time unchanged.
     */
    public static void getChannels(final Context context){
        try{
            VService service= VService.Creator.newService(context);
            service.getChannels().subscribeOn(Schedulers.io()).subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Logger.saveException(context,e);
                }

                @Override
                public void onNext(JsonObject json) {
                    // The response must carry _rc equal to "success" and a vodNetWorkList array;
                    // otherwise nothing is saved and the refresh time stays old.
                    if(json.has("_rc")&& !json.get("_rc").isJsonNull()&&"success".equals(json.get("_rc").getAsString())){
                        if(json.has("vodNetWorkList")&&json.get("vodNetWorkList").isJsonArray()){
                            JsonArray channelArray=json.get("vodNetWorkList").getAsJsonArray();
                            List<ChannelInfo> channelInfos=new ArrayList<>();
                            for (int i = 0; i < channelArray.size(); i++) {
                                // Each array element is read as an object; fields that are missing
                                // or JSON null stay unset on the ChannelInfo.
                                JsonObject channelObj=channelArray.get(i).getAsJsonObject();
                                ChannelInfo channelInfo=new ChannelInfo();
                                if(channelObj.has("host")&&!channelObj.get("host").isJsonNull()){
                                    channelInfo.setHost(channelObj.get("host").getAsString());
                                }
                                if(channelObj.has("ip")&&!channelObj.get("ip").isJsonNull()){
                                    channelInfo.setIp(channelObj.get("ip").getAsString());
                                }
                                if(channelObj.has("hostName")&&!channelObj.get("hostName").isJsonNull()){
                                    channelInfo.setHostName(channelObj.get("hostName").getAsString());
                                }
                                if(channelObj.has("type")&&!channelObj.get("type").isJsonNull()){
                                    int operatorId=channelObj.get("type").getAsInt();
                                    // The numeric type becomes an operator, which
                                    // getChannelListByOperator later compares against the device's
                                    // operator.
                                    channelInfo.setOperatorEnum(OperatorEnum.getOperatorByOperatorId(context, operatorId));
                                }
                                channelInfos.add(channelInfo);
                            }
                            boolean isSuccess = ChannelDB.getInstance(context).saveChannel(channelInfos);
                            // The refresh time advances only when the save succeeds, so a failed
                            // save makes the next checkRefresh fetch again.
                            if(isSuccess){
                                ApplicationSharedPreference.getInstance(context).set(context.getString(R.string.commons_sp_key_refresh_channels_date), DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                            }
                        }
                    }
                }
            });
        }catch(Exception e){
        }
    }

    public static ChannelInfo getBestChannel(Context context){
        OperatorEnum currentOperator= DeviceUtil.getOperator(context);
        List<ChannelInfo> channelInfoList=getChannelListByOperator(context, currentOperator);
        // nextInt(size) gives an index from 0 to size-1; with 3 matching channels each of 0, 1 and
        // 2 is equally likely. Null is returned when no stored channel matches.
        if(null!=channelInfoList&&channelInfoList.size()>0){
            Random rd=new Random();
            return channelInfoList.get(rd.nextInt(channelInfoList.size()));
        }
        return null;
    }

    private static List<ChannelInfo> getChannelListByOperator(Context context,OperatorEnum currentOperator){
        List<ChannelInfo> channels=new ArrayList<>();
        List<ChannelInfo> allChannels=getChannelsFromDb(context);
        for(ChannelInfo channelInfo:allChannels){
            // equals is called on the device operator, so channels whose operator was never set do
            // not match.
            if(currentOperator.equals(channelInfo.getOperatorEnum())){
                channels.add(channelInfo);
            }
        }
        return channels;
    }

    public static List<ChannelInfo> getChannelsFromDb(Context context){
        return ChannelDB.getInstance(context).getChannels();
    }
}
