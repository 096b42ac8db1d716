/*
 * Picks the masking filter registered under a message's exact command name; commands with no entry
 * are returned unchanged.
 */
package com.pax.posproto.filter.pj;

import com.pax.poscomm.posapi.internal.MapBuilder;

import java.util.Map;

public class PjLogFilter implements IJsonLogFilter {

    /**
     * Each filter is created once with this object and reused for every message of that command.
     */
    public Map<String, PjFieldFilter> handlers = MapBuilder
            .<String, PjFieldFilter>create()
            .put("UploadResourceFile", new PjDataFilter())
            .put("MifareCard", new MifareCardFilter())
            .put("MacCalculation", new MacCalculationFilter())
            .put("IncreaseKsn", new IncreaseKsnFilter())
            .put("Payload", new PayloadFilter())
            .build();

    @Override
    public String filter(String command, String content) {
        PjFieldFilter filter = handlers.get(command);
        if (filter != null) {
            return filter.maskValue(content);
        }
        return content;
    }
}
