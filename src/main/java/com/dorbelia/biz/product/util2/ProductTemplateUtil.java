/*
 * Static helpers: one fills a path template, and one formats a key through the product repository
 * service, which it looks up at call time.
 */
package com.dorbelia.biz.product.util2;

import android.text.TextUtils;

import java.util.regex.Matcher;

import com.dorbelia.biz.product.service.IProdRepositoryService;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.service.locator.ServiceLocator;

public class ProductTemplateUtil extends UrlUtils {

    // 用 param 替换模板中第一个 {...} 占位符
    public static String fillPathParam(String template, String param) {
        if (!TextUtils.isEmpty(template) && !TextUtils.isEmpty(param)) {
            // quoteReplacement makes any $ and \ in param literal. "/prod/{id}/view" with "42"
            // gives "/prod/42/view", and any later placeholder stays as it is.
            return template.replaceFirst("\\{[^}]*\\}", Matcher.quoteReplacement(param));
        } else {
            // A null or empty template or param returns template unchanged, including null.
            return template;
        }
    }

    public static String findProdByKey(String key) {
        return ServiceLocator.getInstance().getService(IProdRepositoryService.class).formatCode(key);
    }
}
