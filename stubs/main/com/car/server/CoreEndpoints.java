// Part of the API server stand-in: the update server (not to be had here). Serves the version ini,
// the info ini and the apk from the files in stubs/update (paths from the project root), as
// /cmcar/update/<file name>.
package com.car.server;

import java.io.File;
import java.nio.file.Files;

public class CoreEndpoints implements ApiServer.Endpoints {

    private static final String[][] FILES = {
            {"version.ini", "text/plain; charset=utf-8"},
            {"info.ini", "text/plain; charset=utf-8"},
            {"cmcar.apk", "application/vnd.android.package-archive"},
    };

    @Override
    public void register(ApiServer server) {
        for (final String[] file : FILES) {
            server.route("/cmcar/update/" + file[0], new ApiServer.RawHandler() {
                @Override
                public ApiServer.Reply handle(ApiServer.Request request) throws Exception {
                    return new ApiServer.Reply(200, file[1], Files.readAllBytes(new File("stubs/update", file[0]).toPath()));
                }
            });
        }
    }
}
