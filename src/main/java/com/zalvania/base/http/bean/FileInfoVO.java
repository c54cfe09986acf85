/*
 * Adds nothing to YCBaseFileInfoVO and names that type inside this bean package.
 */
package com.zalvania.base.http.bean;

import com.zalvania.base.http.focus.bean.YCBaseFileInfoVO;

public class FileInfoVO extends YCBaseFileInfoVO {
}
