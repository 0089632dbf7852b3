// Stand-in for the e-social-security SDK's permission Action: called with the permissions concerned.
package essclib.esscpermission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
