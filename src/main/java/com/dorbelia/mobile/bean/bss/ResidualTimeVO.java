/*
 * Reports remaining time for an owner as a list of numbers, a list of end dates and a person
 * count.
 */
package com.dorbelia.mobile.bean.bss;

import java.io.Serializable;
import java.util.List;

public class ResidualTimeVO implements Serializable {
    private Long id;
    private Long ownerId;
    /**
     * num and endDate are two separate lists, with no check that they have the same length or that
     * their positions line up. Both are null until set, and the setters keep the caller's lists
     * rather than copies.
     */
    private List<Long> num;
    private List<String> endDate;
    private Long persons;

    public List<String> getEndDate() {
        return endDate;
    }

    public Long getId() {
        return id;
    }

    public List<Long> getNum() {
        return num;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public Long getPersons() {
        return persons;
    }

    public void setEndDate(List<String> endDate) {
        this.endDate = endDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNum(List<Long> num) {
        this.num = num;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPersons(Long persons) {
        this.persons = persons;
    }
}
