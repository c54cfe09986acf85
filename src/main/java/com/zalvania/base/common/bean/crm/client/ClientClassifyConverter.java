package com.zalvania.base.common.bean.crm.client;

public class ClientClassifyConverter {
}
