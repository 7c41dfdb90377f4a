package flc.ast.adapter;

/** The online resources of the second tag, shown in two columns. */
public class Home2Adapter extends Home1Adapter {
}
