/*
 * Keeps the GET builder's fields but builds a HEAD request through OtherRequest with no request
 * body.
 */
package dorrolia.okhttp.builder;

import dorrolia.okhttp.request.OtherRequest;
import dorrolia.okhttp.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
