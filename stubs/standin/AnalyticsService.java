// Stand-in for the analytics service that TrackerService reports to. The real service is outside
// this viewer; this one keeps each event that it is sent, in order, so that it can be read back.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AnalyticsService {

	public static final class Event {
		public final String type;
		public final Map<String, String> variables;

		Event(String type, Map<String, String> variables) {
			this.type = type;
			this.variables = Collections.unmodifiableMap(new LinkedHashMap<String, String>(variables));
		}
	}

	private static final List<Event> EVENTS = new ArrayList<Event>();

	private AnalyticsService() {}

	public static synchronized void track(String type, Map<String, String> variables) {
		EVENTS.add(new Event(type, variables));
	}

	public static synchronized List<Event> getEvents() {
		return new ArrayList<Event>(EVENTS);
	}

	public static synchronized void clear() {
		EVENTS.clear();
	}
}
