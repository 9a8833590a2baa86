/*
 * Company record filled through its setters. toString returns the name, which is the text
 * FilterableArrayAdapter matches against and shows in each row.
 */
package com.obrizo.t6app.bean;

/**
 * A company offered in the join-company list; the drop-down shows its name.
 */
public class CompanyEntity {

    private Long id;
    private Long companyId;
    private String code;
    private String name;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The same text serves both for matching the typed input and as the row label.
        return name;
    }
}
