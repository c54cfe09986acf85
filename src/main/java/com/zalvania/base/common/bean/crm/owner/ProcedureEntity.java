package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class ProcedureEntity implements Serializable {
}
