package com.obrizo.t6app.greendao.bean.work;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * description: 工作收藏实体类
 */
@Entity
public class WorkLocalFavoriteBean implements Serializable {
    private static final long serialVersionUID = 4681302838802421310L;

    @Id
    private Long id;
    private int type;
    private String workMenu;


    public Long getId() {
        return this.id;
    }

    public int getType() {
        return this.type;
    }

    public String getWorkMenu() {
        return this.workMenu;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWorkMenu(String workMenu) {
        this.workMenu = workMenu;
    }

    @Generated(hash = 151672900)
    public WorkLocalFavoriteBean(Long id, int type, String workMenu) {
        this.id = id;
        this.type = type;
        this.workMenu = workMenu;
    }

    @Generated(hash = 750597411)
    public WorkLocalFavoriteBean() {
    }
}
