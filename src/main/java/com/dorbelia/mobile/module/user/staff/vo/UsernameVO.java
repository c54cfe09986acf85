package com.dorbelia.mobile.module.user.staff.vo;

import com.zalvania.base.bean.EmployUserVO;

/**
 * A user as /sys/user/cacheList returns it: the same record as {@link EmployUserVO}, under the
 * name the staff, approval and warehouse-keeper screens use.
 */
public class UsernameVO extends EmployUserVO {
}
