/*
 * Standalone entry point that prints the version text from Version, then a fixed notice that this
 * is an API package.
 */
package com.talrivex.inms.common.adapter.version;

/**
 * <p>项目包单独提供运行的入口类</p>
 * <p>用于打印包的版本信息</p>
 *
 */
public class Main {
    public static void main(String[] args) {
        System.out.println(new Version().getPrint());
        System.out.println("此为API包.");
    }

}
