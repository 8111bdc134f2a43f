/*
 * Root graph contract that exposes the repository from which every per-screen component shown
 * builds its presenters.
 */
package app.di.component;

import app.remote.RemoteApiGateway;

public interface AppComponent {
    RemoteApiGateway getRepository();
}
