/*
 * Prepares official-document items held as MultiItemEntity, in the same pipeline as the meeting
 * helper. It copies the list, removes repeated offDocId entries while keeping the first, sorts by
 * send date newest first, and flags the first item of each create-date day. Every element is cast
 * to OffDocModel, so the list may hold no other entity type.
 */
package cn.solvitia.school.util;

import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.school.internal.domain.OffDocModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OffDocDateHandleUtil {

    /**
     * The input list itself is never reordered, but the flags are set on the shared model objects.
     */
    public static List<MultiItemEntity> handleOffDocData(List<MultiItemEntity> datas) {
        List<MultiItemEntity> lists=new ArrayList<>();
        lists.addAll(datas);
        lists = filterRepeatAndSort(lists);
        lists = handleOffDocDateFlag(lists);
        return lists;
    }

    public static List<MultiItemEntity>  filterRepeatAndSort(List<MultiItemEntity> lists){
        List<MultiItemEntity> tempList=new ArrayList<>();
        tempList.addAll(lists);
        try {
            if (tempList.size() > 0) {
                //首先过滤相同的item
                for (int i = 0; i < (tempList.size() - 1); i++) {
                    // The loop counts down from the end, so removing index j never skips an
                    // unvisited element. For example, ids [2,4,2] become [2,4].
                    for (int j = (tempList.size() - 1); j > i; j--) {
                        OffDocModel offDocModel1 = (OffDocModel) tempList.get(i);
                        OffDocModel offDocModel2 = (OffDocModel) tempList.get(j);
                        if (offDocModel1.getOffDocId() == offDocModel2.getOffDocId()) {
                            tempList.remove(j);
                        }
                    }
                }
                //按sendDate倒序排序
                Collections.sort(tempList, new Comparator<MultiItemEntity>() {
                    @Override
                    public int compare(MultiItemEntity item1, MultiItemEntity item2) {
                        // Sorts by descending send date. Equal dates return 0, and the stable sort
                        // keeps their order.
                        OffDocModel offDocModel1 = (OffDocModel) item1;
                        OffDocModel offDocModel2 = (OffDocModel) item2;
                        if (offDocModel1.getSendDate() > offDocModel2.getSendDate()) {
                            return -1;
                        } else if (offDocModel1.getSendDate() < offDocModel2.getSendDate()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
        }catch (Exception e){
            // A failed cast or any other exception is printed, and the copy is returned as it
            // stands, possibly unsorted.
            e.printStackTrace();
        }
        return tempList;

    }

    public static List<MultiItemEntity> handleOffDocDateFlag(List<MultiItemEntity> lists){
        List<MultiItemEntity> tempList=new ArrayList<>();
        tempList.addAll(lists);
        long preDate = 0;
        for (Object o : tempList) {
            // Here a failed cast is not caught and reaches the caller.
            OffDocModel offDocModel = (OffDocModel) o;
            long value = offDocModel.getCreateDate();
            boolean isSameDay = DateUtil.isSameDay(value, preDate);
            // The head of the list is always flagged, whatever its date.
            if (tempList.indexOf(o) == 0) {
                offDocModel.setShowDateFlag(true);
            } else {
                if (isSameDay) {
                    offDocModel.setShowDateFlag(false);
                    continue;
                } else {
                    offDocModel.setShowDateFlag(true);
                }
            }
            // preDate advances only on a flagged item, so each item is compared with the first
            // item of its day. Dates of day A, day A and day B give true, false, true.
            preDate = value;
        }
        return tempList;
    }
}
