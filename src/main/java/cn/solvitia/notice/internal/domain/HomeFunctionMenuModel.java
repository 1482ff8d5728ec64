/*
 * Plain data holder for one publish menu button: its type, name, logo, entrance and an optional
 * params object whose list of sub items decides how the button behaves. isDialogType is the only
 * logic; it reads through moduleParams to the menu list. The two nested classes give the shape of
 * those params and of each sub item, and are filled through their setters.
 */
package cn.solvitia.notice.internal.domain;

import java.util.List;

/**
 * One button of the teacher's "+" publish menu, converted from a HOME_MENU ModuleInfo. moduleType
 * 1 routes by moduleParams (or shows its sub menu), 3 opens a web page.
 */
public class HomeFunctionMenuModel {
    private int moduleType;
    private String moduleName;
    private String moduleLogoUrl;
    private String moduleEntrance;
    /**
     * Null for a plain button; isDialogType treats a null value the same as an empty sub menu.
     */
    private HomeFunctionMenuParams moduleParams;

    /**
     * A menu whose params carry sub items opens them in a bottom sheet.
     */
    public boolean isDialogType() {
        // The checks run in order and stop at the first false, so getMenu is only called once the
        // params exist; a null params, a null list or an empty list all give false, and a list
        // with one item gives true.
        return moduleParams != null && moduleParams.getMenu() != null && !moduleParams.getMenu().isEmpty();
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleLogoUrl() {
        return moduleLogoUrl;
    }

    public void setModuleLogoUrl(String moduleLogoUrl) {
        this.moduleLogoUrl = moduleLogoUrl;
    }

    public String getModuleEntrance() {
        return moduleEntrance;
    }

    public void setModuleEntrance(String moduleEntrance) {
        this.moduleEntrance = moduleEntrance;
    }

    public HomeFunctionMenuParams getModuleParams() {
        return moduleParams;
    }

    public void setModuleParams(HomeFunctionMenuParams moduleParams) {
        this.moduleParams = moduleParams;
    }

    /**
     * Parameters of a button: its name, a route type and an optional list of sub items; a
     * non-empty list here makes the owning button a dialog type.
     */
    public static class HomeFunctionMenuParams {
        private String name;
        private int routeType;
        private List<HomeFunctionMenuItem> menu;

        public String getName() {
            return name;
        }

        public int getRouteType() {
            return routeType;
        }

        public List<HomeFunctionMenuItem> getMenu() {
            return menu;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRouteType(int routeType) {
            this.routeType = routeType;
        }

        public void setMenu(List<HomeFunctionMenuItem> menu) {
            this.menu = menu;
        }
    }

    /**
     * One row of a button's sub menu, with its name, logo, route type and the url it points to.
     */
    public static class HomeFunctionMenuItem {
        private String name;
        private String logo;
        private int routeType;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public int getRouteType() {
            return routeType;
        }

        public void setRouteType(int routeType) {
            this.routeType = routeType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
