// Stand-in for a transport library's backend target (passed through only).
package transport;

public class TransportTarget {
}
