/*
 * Two edges, START and END, carrying integer values 0 and 1.
 */
package animation

enum class Edge(val value: Int) {
    START(0),
    END(1)
}
