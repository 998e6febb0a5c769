package app.model;

import java.util.Map;

/**
 * The extra HTTP headers every request carries, from the remote config key custom_headers_list:
 * {"headers": {"User-Agent": "...", ...}}.
 */
public class CustomHeader {
    private Map<String, String> headers;

    public Map<String, String> getHeaders() {
        return headers;
    }
}
