// Stand-in for the measurement service's start options, as TaskRunner's constructor names them.
package config;

public class Options {
}
