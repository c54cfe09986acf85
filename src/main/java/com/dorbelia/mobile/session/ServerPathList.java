/*
 * Singleton TagProvider whose getTags builds a new list of eleven server path fragments on each
 * call: owner lookup and settings updates, product create and update, and the token path that
 * LoginSession.isTokenRequest also matches.
 */
package com.dorbelia.mobile.session;

import com.zalvania.base.http.focus.TagProvider;

import java.util.ArrayList;
import java.util.List;

public class ServerPathList implements TagProvider {

	private static ServerPathList instance;

	public static ServerPathList getInstance() {
		if (instance == null) {
			synchronized (ServerPathList.class) {
				if (instance == null) {
					instance = new ServerPathList();
				}
			}
		}

		return instance;
	}


	@Override
	public List<String> getTags() {
		// Because each call builds a fresh list, a caller can change the result without affecting
		// later calls.
		List<String> paths = new ArrayList<>();
		paths.add("/crm/owner/get");
		paths.add("/crm/owner/settings/biz/update");
		paths.add("/crm/owner/settings/industry/update");
		paths.add("/crm/owner/settings/prod/update");


		paths.add("/crm/owner/settings/base/update");
		paths.add("/crm/owner/settings/mzService/update");
		paths.add("/prod/update");
		paths.add("/prod/create");

		paths.add("/crm/owner/settings/firstLogin/update");
		paths.add("/crm/owner/settings/preferenceCfg/update");

		paths.add("/direct/sys/user/token/get");
		return paths;
	}
}
