/*
 * A controller with one public method, which controller scans document.
 */
package com.calvatro.architecture.odoc.example;

import org.springframework.stereotype.Controller;

@Controller
public class ExampleController {

    public String index() {
        return "index";
    }
}
