/*
 * Builds an MD5 signature from parameter values sorted by key, with a secret appended.
 */
package net.rentarex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ParamSigner {

    /**
     * 按key排序拼接参数值，追加秘钥后取MD5作为签名，specialKeys中的key不参与签名
     *
     * @param params         需要签名的参数
     * @param secureCode     签名使用的秘钥
     * @return 签名后的字符串，params为空时返回null
     */
    public static String sign(Map<String, Object> params, String secureCode) {
        // The list is empty as built here, so every key's value is included.
        List<String> specialKeys = new ArrayList<>();
        String sign = null;
        StringBuffer sb = new StringBuffer();
        if (params.size() > 0) {
            ArrayList<String> list = new ArrayList<>(params.keySet());
            // Sorting makes the signature independent of map order, and only values are joined;
            // for example {b=2, a=1} with secret s hashes "12s".
            Collections.sort(list);
            for (int i = 0; i < list.size(); i++) {
                if (!specialKeys.contains(list.get(i))) {
                    sb.append(params.get(list.get(i)));
                }
            }
            sb.append(secureCode);
            sign = Md5Util.md5(sb.toString());
        }
        return sign;
    }

}
