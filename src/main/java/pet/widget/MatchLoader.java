/*
 * Runs on the UI thread after a pet match request returns, storing the first returned person and a
 * random progress of 90 to 99 on the view.
 */
package pet.widget;

import api.web.HttpResult;

import java.util.List;
import java.util.Random;

import pet.model.PetDivinationMatchPerson;

class MatchLoader implements Runnable {

    private final PetDivinationView view;

    private final HttpResult result;

    MatchLoader(PetDivinationView view, HttpResult httpResult) {
        this.view = view;
        result = httpResult;
    }

    @Override
    public void run() {
        List<PetDivinationMatchPerson> matchPersons = (List) result.getObject();
        // An empty list leaves the view's match person unset.
        if (matchPersons.size() > 0) {
            PetDivinationView.setMatchPerson(view, matchPersons.get(0));
            Random random = new Random();
            int match = random.nextInt(10) + 90;
            PetDivinationView.updateMatchProgress(view, match);
        }
    }
}
