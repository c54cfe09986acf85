/*
 * Orders clients by owner name through StringUtils.compareStrings. A null client on either side
 * compares equal, so a stable sort leaves it where it was.
 */
package com.dorbelia.mobile.fragment.client;

import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.widget.utils.StringUtils;

import java.util.Comparator;

public class ClientNameComparator implements Comparator<ClientInfoVO> {
    @Override
    public int compare(ClientInfoVO clientInfoVO, ClientInfoVO clientInfoVO2) {
        if (clientInfoVO == null || clientInfoVO2 == null) {
            return 0;
        }
        return StringUtils.compareStrings(clientInfoVO.getUserInfoVO().getName(), clientInfoVO2.getUserInfoVO().getName());
    }
}
