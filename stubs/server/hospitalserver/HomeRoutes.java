/*
 * Stand-in for the hospital server's public home-tab endpoints: the banner and the announcements
 * (lists of modle/KnowleModle from seed.json).
 */
package hospitalserver;

import static hospitalserver.HospitalServer.ok;

public class HomeRoutes implements HospitalServer.Routes {

    @Override
    public void register(HospitalServer s) {
        s.on("GET", "/api-desktop/pub/info/banner", r -> ok(s.seed.get("banner")));
        s.on("GET", "/api-desktop/pub/info/announcement", r -> ok(s.seed.get("announcement")));
    }
}
