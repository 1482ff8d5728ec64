/*
 * Registers the single scanner route, an activity with no declared parameters, whose group string
 * must equal the name the scanner root maps.
 */
package com.alibaba.android.arouter.routes;

import cn.solvitia.scanner.ui.qrcodescanner.QRCodeScannerActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$scanner implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/scanner/QRCodeScannerActivity", RouteMeta.build(RouteType.ACTIVITY, QRCodeScannerActivity.class, "/scanner/qrcodescanneractivity", "scanner", null, -1, -2147483648));
  }
}
