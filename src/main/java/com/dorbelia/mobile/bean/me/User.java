package com.dorbelia.mobile.bean.me;

import com.zalvania.base.common.bean.sys.SysUserVO;

/**
 * A login account as the staff screens send and receive it (enable/disable, save): the same
 * record as {@link SysUserVO}, under the name those screens use.
 */
public class User extends SysUserVO {
}
