/*
 * Serializable node of the work-bench menu tree. A group lists its child entries, of the same
 * type, in menuBeans. For the whole tree to pass through Java serialization, the list instance
 * held there must itself be serializable.
 */
package com.obrizo.t6app.bean.work;

import java.io.Serializable;
import java.util.List;

/**
 * A work-bench menu entry, or a group of them (menuBeans); add marks an entry in the favourites.
 */
public class WorkFavoriteBean implements Serializable {

    private int id;
    private int parentId;
    private String name;
    private String url;
    /**
     * Stays null unless setMenuBeans or a deserializer fills it, so code that walks the tree must
     * check for null.
     */
    private List<WorkFavoriteBean> menuBeans;
    /**
     * Defaults to false until set.
     */
    private boolean add;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public List<WorkFavoriteBean> getMenuBeans() {
        return menuBeans;
    }

    public void setMenuBeans(List<WorkFavoriteBean> menuBeans) {
        this.menuBeans = menuBeans;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
